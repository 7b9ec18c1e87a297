/*
 * Decides whether a survey photo's client location checks out. A client not flagged for GPS
 * reading is accepted outright. Otherwise the photo is accepted if any visit control recorded for
 * the client has coordinates within the configured GPS radius of the client's stored position.
 * With no radius configured, any visit that has coordinates is enough.
 */
package br.com.tortara.vendas.controller;

import android.location.Location;

import br.com.tortara.vendas.domain.Cliente;
import br.com.tortara.vendas.domain.ControleVisita;
import br.com.tortara.vendas.domain.PesquisaThomasFotoResposta;
import br.com.tortara.vendas.repositories.ClienteRepository;
import br.com.tortara.vendas.repositories.ControleVisitaRepository;
import br.com.tortara.vendas.repositories.IClienteRepository;
import br.com.tortara.vendas.repositories.IControleVisitaRepository;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;

import java.util.List;

public final class UploadFotosHelper {

    public static boolean isCoordenadaClienteOk(PesquisaThomasFotoResposta foto) {
        ConectorWebBD conectorWebBD = new ConectorWebBD();
        IClienteRepository clienteRepository = new ClienteRepository(conectorWebBD);
        IControleVisitaRepository controleRepository = new ControleVisitaRepository(conectorWebBD);
        // Compared below against a Location.distanceBetween result, so the radius is taken as
        // metres.
        Integer raioGPS = ContextoController.getAtual().getConfiguracaoSistema(new ConectorWebBD()).getRaioGPS();

        int codigoCliente = foto.getcodigoCliente();
        Cliente cliente = clienteRepository.carregarInformacoesGPS(codigoCliente);
        //Sem leitura de GPS para o cliente, a coordenada é aceita.
        boolean result = !cliente.isLerGps();
        List<ControleVisita> controleVisitas = controleRepository.listarPorCliente(codigoCliente);

        //Basta um registro do controle dentro do raio do cliente para a foto estar ok.
        for (ControleVisita visita : controleVisitas) {
            Double latColetada = visita.getLatitude();
            Double longColetada = visita.getLongitude();

            if (latColetada != null && longColetada != null) {
                float[] distancia = new float[1];
                // distanceBetween writes the distance in metres into distancia[0].
                Location.distanceBetween(latColetada, longColetada, cliente.getLatitude(), cliente.getLongitude(), distancia);

                // A strict comparison, so a visit exactly on the radius does not count; the loop
                // keeps running after a match.
                if (raioGPS == null || distancia[0] < raioGPS) {
                    result = true;
                }
            }
        }

        return result;
    }
}
