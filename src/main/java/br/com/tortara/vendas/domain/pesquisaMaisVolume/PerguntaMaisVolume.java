/*
 * Mutable bean for a question with a number, a market program, text, an answer value and minimum
 * and maximum total limits. Every field starts at the Java default, 0 or null, and is filled
 * through setters that store their argument as is.
 */
package br.com.tortara.vendas.domain.pesquisaMaisVolume;

public final class PerguntaMaisVolume {
	
    private int numeroPergunta;
    
    private int programaMercado;
   
    private String texto;
    
    /**
     * Plain int, so an answer that was never set reads as 0 and cannot be told apart from an
     * answer of 0.
     */
    private int valorResposta;
    
    private int valorLimiteMinTotal;
    
    private int valorLimiteMaxTotal;


    public int getNumeroPergunta()
    {
        return numeroPergunta;
    }

    public void setNumeroPergunta(int numeroPergunta)
    {
        this.numeroPergunta = numeroPergunta;
    }

    public String getTexto()
    {
        return texto;
    }

    public void setTexto(String texto)
    {
        this.texto = texto;
    }

    public int getProgramaMercado()
    {
        return programaMercado;
    }

    public void setProgramaMercado(int programaMercado)
    {
        this.programaMercado = programaMercado;
    }
    
    public int getValorResposta()
    {
        return valorResposta;
    }

    public void setValorResposta(int valorResposta)
    {
        this.valorResposta = valorResposta;
    }

    public int getValorLimiteMinTotal()
    {
        return valorLimiteMinTotal;
    }

    public void setValorLimiteMinTotal(int valorLimiteMinTotal)
    {
        this.valorLimiteMinTotal = valorLimiteMinTotal;
    }

    public int getValorLimiteMaxTotal()
    {
        return valorLimiteMaxTotal;
    }

    public void setValorLimiteMaxTotal(int valorLimiteMaxTotal)
    {
        this.valorLimiteMaxTotal = valorLimiteMaxTotal;
    }

	/**
	 * Quotes texto, so an empty string prints as texto='' and a null as texto='null'.
	 */
	@Override
	public String toString() {
		return "PerguntaMaisVolume{" +
				"numeroPergunta=" + numeroPergunta +
				", texto='" + texto + '\'' +
				", programaMercado=" + programaMercado +
				", valorResposta=" + valorResposta +
				", valorLimiteMinTotal=" + valorLimiteMinTotal +
				", valorLimiteMaxTotal=" + valorLimiteMaxTotal +
				'}';
	}
}
