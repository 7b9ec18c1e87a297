/*
 * Maps between adapter positions and string selection keys for the RecyclerView selection library,
 * using each open title's number as its key. getKey reads the list at a position, and getPosition
 * scans the list for the matching key.
 */
package br.com.tortara.vendas.migracao.tracker;

import androidx.annotation.NonNull;
import androidx.recyclerview.selection.ItemKeyProvider;

import br.com.tortara.vendas.domain.ClienteTituloAberto;

import java.util.List;

public class ClienteTituloAbertoKeyProvider extends ItemKeyProvider<String> {

    private List<ClienteTituloAberto> titulos;

    public ClienteTituloAbertoKeyProvider(List<ClienteTituloAberto> titulos) {
        // SCOPE_MAPPED lets the library ask for the key and position of any item, not only of
        // items on screen; the caller's list itself is kept, so lookups follow later changes to
        // it.
        super(SCOPE_MAPPED);
        this.titulos = titulos;
    }

    @Override
    public String getKey(int position) {
        return String.valueOf(titulos.get(position).getNumeroTitulo());
    }

    @Override
    public int getPosition(@NonNull String key) {
        for (ClienteTituloAberto titulo : titulos) {
            // This is a linear scan, and indexOf then searches again for the matched element, so
            // each lookup costs up to two passes over n titles.
            if(String.valueOf(titulo.getNumeroTitulo()).equals(key))
                return titulos.indexOf(titulo);
        }
        return 0;
    }
}
