/*
 * Mutable data holder for one message of a manifestation, with its sectors, dates, flags and text,
 * plus a check for whether it must be unloaded.
 */
package br.com.tortara.vendas.domain.vdi2;

import java.util.Date;

public class VDI2Mensagem{
    public int id;
    public int codManifestacao;
    public Integer codMensagem;
    public int codPdv;
    public String setorOrigem;
    public String setorDestino;
    public Date data;
    public Date dataLeitura;
    public boolean lidaNaCargaAtual;
    public boolean descarregada;
    public String texto;
    public boolean respostaVDE;
    /**
     * Returns true when codMensagem is null or lidaNaCargaAtual is set. A message with code 12 and
     * lidaNaCargaAtual false gives false.
     */
    public boolean isDescargaNecessaria(){
        if(codMensagem == null){
            return true;
        }
        if(lidaNaCargaAtual){
            return true;
        }
        return false;
    }
}
