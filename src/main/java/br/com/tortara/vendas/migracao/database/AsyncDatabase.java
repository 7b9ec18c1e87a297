/*
 * Runs an OnWorkDatabase's execute on the AsyncTask background thread, then passes the result to
 * its postExecute on the UI thread. The returned flag is true unless the first argument is true or
 * the work throws.
 */
package br.com.tortara.vendas.migracao.database;

import android.os.AsyncTask;

import br.com.tortara.vendas.migracao.shared.OnWorkDatabase;

public class AsyncDatabase extends AsyncTask<Boolean, Void, Boolean> {

    private OnWorkDatabase workDatabase;

    public AsyncDatabase(OnWorkDatabase workDatabase){
        this.workDatabase = workDatabase;
    }

    @Override
    protected Boolean doInBackground(Boolean... booleens) {
        try{

            if(this.workDatabase != null){
                this.workDatabase.execute(booleens);
            }

            // For example, execute(false) or execute() yields true, while execute(true) yields
            // false.
            return booleens == null || booleens.length == 0 || !booleens[0];

        }catch (Exception ex){
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);

        if(this.workDatabase != null){
            this.workDatabase.postExecute(aBoolean);
        }

    }
}
