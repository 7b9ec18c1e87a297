/*
 * Storage contract for UploadItem records: lookups by client code, type and date, or date;
 * existence checks by id or image name; and insert, update and delete of single items, per client
 * or for items not yet synced. It does not extend BaseDao.
 */
package br.com.tortara.vendas.migracao.shared.dao;

import br.com.tortara.vendas.migracao.enuns.TypeUploadAdesao;
import br.com.tortara.vendas.migracao.model.UploadItem;

import java.util.Date;
import java.util.List;

public interface UploadItemDao {

    List<Integer> getAllClientCode();

    List<UploadItem> getAll();

    List<UploadItem> getAllNotSync();

    List<UploadItem> getAllByCliente(int code);

    List<UploadItem> getAllByClienteAndType(int clientCode, TypeUploadAdesao type, Date terminalDate);

    List<UploadItem> getAllByClienteAndDate(int code, Date data);

    boolean existById(long id);

    boolean existByImage(String name);

    void insert(UploadItem item);

    void delete(UploadItem item);

    void deleteAllByClientCode(int code);

    void deleteAllNotSync();

    void update(UploadItem item);
}
