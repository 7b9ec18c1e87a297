/*
 * Record of one positivation: the order and client codes, the coordinates and the moment, all
 * filled by setters. Only id has a getter, so the object mostly carries values outward.
 */
package br.com.tortara.vendas.domain;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Client positivation sent to Orus (PositivacoesPdvOrus).
 */
public class PositivacaoClienteOrus {

    private Integer id;
    private Integer codPedido;
    private Integer codCliente;
    /**
     * Latitude and longitude are BigDecimal, keeping the given decimal digits exactly instead of
     * rounding them as a double would.
     */
    private BigDecimal latitude;
    private BigDecimal longitude;
    private Date data;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setCodPedido(Integer codPedido) {
        this.codPedido = codPedido;
    }

    public void setCodCliente(Integer codCliente) {
        this.codCliente = codCliente;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public void setData(Date data) {
        this.data = data;
    }
}
