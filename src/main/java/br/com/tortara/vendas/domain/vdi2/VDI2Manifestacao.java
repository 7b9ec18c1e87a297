/*
 * Mutable data holder for a manifestation, holding its codes, sector names, opening and closing
 * dates, flags, and lists of subtypes and messages. From these it decides whether it still needs
 * unloading and whether it was answered.
 */
package br.com.tortara.vendas.domain.vdi2;

import br.com.tortara.vendas.domain.Cliente;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VDI2Manifestacao {
    public int id;
    public int codigoManifestacao;
    public int codigoPdv;
    public String setorNomeAbertura;
    public String setorNomeVDI;
    public String setorNomeVDE;
    public Date dataAbertura;
    public Date dataFechamento;
    public boolean descarregada;
    public String conclusao;
    public VDI2Tipo tipo;
    public Cliente cliente;
    /**
     * Both lists start empty and are filled in place, since the final references cannot be
     * replaced.
     */
    public final List<VDI2SubTipo> subTipos = new ArrayList<>();
    public final List<VDI2Mensagem> mensagens = new ArrayList<>();
    public boolean pendenciaVDE;
    public boolean conclusaoDescarregada;
    public Boolean solicitacaoAtendida;

    /**
     * Returns true on the first rule that holds: a negative codigoManifestacao (for example -1), a
     * non-null dataFechamento, or any message whose own check returns true. Otherwise it returns
     * false, which includes the case of no messages.
     */
    public boolean isDescargaNecessaria(){
        if(codigoManifestacao < 0){
            return true;
        }
        if(dataFechamento != null){
            return true;
        }
        for (VDI2Mensagem msg : mensagens){
            if(msg.isDescargaNecessaria()){
                return true;
            }
        }
        return false;
    }
    /**
     * Returns true as soon as one message has respostaVDE set; an empty message list gives false.
     */
    public boolean isRespondida(){
        for (VDI2Mensagem msg : mensagens){
            if(msg.respostaVDE){
                return true;
            }
        }
        return false;
    }
}
