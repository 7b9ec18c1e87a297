/*
 * Mutable bean linking a client code and a question number to an integer answer; fields start at 0
 * and are set one by one through setters, and toString prints all three.
 */
package br.com.tortara.vendas.domain.pesquisaMaisVolume;

public final class RespostaMaisVolume {
	
    private int codigoCliente;
    
    private int numeroPergunta;
    
    /**
     * Defaults to 0, so a response that was never set looks like an answer of 0.
     */
    private int resposta;
	
    public int getCodigoCliente()
    {
        return codigoCliente;
    }

    public void setCodigoCliente(int codigoCliente)
    {
        this.codigoCliente = codigoCliente;
    }

    public int getNumeroPergunta()
    {
        return numeroPergunta;
    }

    public void setNumeroPergunta(int numeroPergunta)
    {
        this.numeroPergunta = numeroPergunta;
    }

    public int getResposta()
    {
        return resposta;
    }

    public void setResposta(int resposta)
    {
        this.resposta = resposta;
    }

	@Override
	public String toString() {
		return "RespostaMaisVolume{" +
				"codigoCliente=" + codigoCliente +
				", numeroPergunta=" + numeroPergunta +
				", resposta=" + resposta +
				'}';
	}
}
