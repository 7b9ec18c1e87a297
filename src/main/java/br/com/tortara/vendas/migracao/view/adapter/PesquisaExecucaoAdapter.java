/*
 * Adapts a list of PerguntaExecucao to a ListView of yes/no questions. getView builds each row
 * with the question text and preselects a radio button from the stored answer. It then writes the
 * user's later choices back into that same question object. Callers read the answers through
 * getPerguntas and can reach the created radio groups through getRadioGroups.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioGroup;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.PerguntaExecucao;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class PesquisaExecucaoAdapter extends BaseAdapter {

    private Activity activity;
    private List<PerguntaExecucao> perguntas;
    private List<RadioGroup> radioGroups;

    /**
     * ButterKnife rebinds these fields on every getView call, so they always point at the most
     * recently built row only.
     */
    @BindView(R.id.row_recyclerview_perguntas_pesquisa_execucao_textview_pergunta)
    TextView textViewPergunta;
    @BindView(R.id.row_recycler_perguntas_pesquisa_execucao_radiogroup)
    RadioGroup radioGroup;

    public PesquisaExecucaoAdapter(Activity activity, List<PerguntaExecucao> perguntas) {
        this.activity = activity;
        this.perguntas = perguntas;
        radioGroups = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return perguntas.size();
    }

    @Override
    public Object getItem(int position) {
        return perguntas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Uses one view type per position, so the list view does not hand a row built for one question
     * to another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Ignores convertView and inflates a fresh row on every call.
        View rowView = activity.getLayoutInflater().inflate(R.layout.row_recyclerview_perguntas_pesquisa_execucao, parent, false);
        ButterKnife.bind(this, rowView);
        PerguntaExecucao pergunta = perguntas.get(position);
        textViewPergunta.setText(pergunta.getPergunta());

        // An answer other than S or N leaves both buttons unchecked.
        if (pergunta.getResposta().equals("S")) {
            radioGroup.check(R.id.row_recyclerview_perguntas_pesquisa_execucao_radiobutton_ok);
        } else if (pergunta.getResposta().equals("N")) {
            radioGroup.check(R.id.row_recyclerview_perguntas_pesquisa_execucao_radiobutton_nok);
        }

        // Grows on each getView call, including repeated calls for the same position. It can
        // therefore hold more groups than there are questions.
        radioGroups.add(radioGroup);
        // The listener is set after the preselection, so the check above does not fire it. The
        // lambda captures this row's pergunta, so each change is written to the right question
        // even after the shared fields are rebound.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.row_recyclerview_perguntas_pesquisa_execucao_radiobutton_nok:
                    pergunta.setResposta("N");
                    break;
                case R.id.row_recyclerview_perguntas_pesquisa_execucao_radiobutton_ok:
                    pergunta.setResposta("S");
            }
        });

        return rowView;
    }

    public List<PerguntaExecucao> getPerguntas() {
        return perguntas;
    }

    public List<RadioGroup> getRadioGroups() {
        return radioGroups;
    }
}
