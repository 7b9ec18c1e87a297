/*
 * Holds one feedback answer for a client visit, with its start and end times, route flags and a
 * list of relationship answers. getContentValues turns the scalar fields into a ContentValues row.
 * The nested relationships and diffValues stay only in the object, so any rows for them have to be
 * built separately.
 */
package br.com.tortara.vendas.migracao.model;

import android.content.ContentValues;

import java.io.Serializable;
import java.util.List;

public class AnswerFeedbackVendaCerta implements Serializable {

    private int id;
    private int clientCode;
    private boolean ratingOK;
    /**
     * The timestamps are plain longs that default to 0. Their unit is whatever the caller passes.
     */
    private long initDateHour;
    private long endDateHour;
    private List<AnswerFeedbackVendaCertaRelationship> relationships;
    /**
     * Starts as a fresh DiffValues, so getDiffValues returns non-null until setDiffValues is
     * called, possibly with null.
     */
    private DiffValues diffValues = new DiffValues();
    private long registerDate;
    private long routeDay;
    private boolean offRoute;

    public AnswerFeedbackVendaCerta() {
    }

    public AnswerFeedbackVendaCerta(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClientCode() {
        return clientCode;
    }

    public void setClientCode(int clientCode) {
        this.clientCode = clientCode;
    }

    public boolean isRatingOK() {
        return ratingOK;
    }

    public void setRatingOK(boolean ratingOK) {
        this.ratingOK = ratingOK;
    }

    public long getInitDateHour() {
        return initDateHour;
    }

    public void setInitDateHour(long initDateHour) {
        this.initDateHour = initDateHour;
    }

    public long getEndDateHour() {
        return endDateHour;
    }

    public void setEndDateHour(long endDateHour) {
        this.endDateHour = endDateHour;
    }

    public List<AnswerFeedbackVendaCertaRelationship> getRelationships() {
        return relationships;
    }

    public void setRelationships(List<AnswerFeedbackVendaCertaRelationship> relationships) {
        this.relationships = relationships;
    }

    public DiffValues getDiffValues() {
        return diffValues;
    }

    public void setDiffValues(DiffValues diffValues) {
        this.diffValues = diffValues;
    }

    public long getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(long registerDate) {
        this.registerDate = registerDate;
    }

    public long getRouteDay() {
        return routeDay;
    }

    public void setRouteDay(long routeDay) {
        this.routeDay = routeDay;
    }

    public boolean isOffRoute() {
        return offRoute;
    }

    public void setOffRoute(boolean offRoute) {
        this.offRoute = offRoute;
    }

    /**
     * The int and long fields are autoboxed into Integer and Long, and the two flags into Boolean.
     * id is not put, so an insert leaves the key to the table. relationships and diffValues are
     * not written either, so each relationship needs its own ContentValues row.
     */
    public ContentValues getContentValues() {

        ContentValues contentValues = new ContentValues();
        contentValues.put("CodigoCliente", clientCode);
        contentValues.put("AvaliacaoOK", ratingOK);
        contentValues.put("DataHoraInicio", initDateHour);
        contentValues.put("DataHoraFim", endDateHour);
        contentValues.put("DataCadastro", registerDate);
        contentValues.put("DiaVisita", routeDay);
        contentValues.put("ForaRota", offRoute);
        return contentValues;
    }
}
