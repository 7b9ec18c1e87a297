package br.com.tortara.vendas.migracao.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import br.com.tortara.vendas.migracao.database.converters.DateConverter;
import br.com.tortara.vendas.migracao.database.converters.TypeUploadAdesaoConverter;
import br.com.tortara.vendas.migracao.model.UploadItem;
import br.com.tortara.vendas.migracao.shared.dao.UploadItemDao;

/**
 *
 * Banco Room da Migracao (fotos das adesoes, tabela ADESAO_IMAGEM)
 *
 **/
@Database(entities = {UploadItem.class}, version = 2)
@TypeConverters({DateConverter.class, TypeUploadAdesaoConverter.class})
public abstract class AppDatabase extends RoomDatabase {

    private static final String NOME_BANCO = "vendas_migracao.db";

    private static AppDatabase instance;

    public abstract UploadItemDao uploadItemDao();

    /**
     * Consultas tambem sao feitas na thread principal (ex.: exclusao das fotos ao cancelar a adesao).
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, NOME_BANCO)
                    .allowMainThreadQueries()
                    // There is no migration from the version 1 schema: such a file is made anew.
                    .fallbackToDestructiveMigrationFrom(1)
                    .build();
        }
        return instance;
    }

    public static synchronized void destroyInstance() {
        if (instance != null && instance.isOpen()) {
            instance.close();
        }
        instance = null;
    }
}
