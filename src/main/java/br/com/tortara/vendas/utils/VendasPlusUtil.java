/*
 * Asks the package manager for the launch intent of one fixed package and hands it to the caller
 * to start.
 */
package br.com.tortara.vendas.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Abertura do aplicativo Vendas Plus.
 */
public final class VendasPlusUtil {

    /**
     * Pacote do Vendas Plus, o mesmo prefixo da acao LOCALIZACAO_PDV aberta em InfoPdvPresenter.
     */
    private static final String PACOTE_VENDAS_PLUS = "br.com.evmevo.android.video";

    private VendasPlusUtil() {
    }

    /**
     * Intent de abertura do Vendas Plus, ou null quando ele nao esta instalado.
     */
    public static Intent getIntent(Context context) {
        // The package manager also returns null when the package has no launcher activity.
        return context.getPackageManager().getLaunchIntentForPackage(PACOTE_VENDAS_PLUS);
    }
}
