/*
 * Checks rules that need no device, so it runs on plain JUnit. EvaluationPresenter is given a View
 * that records each message it shows in a list. A score is selected and confirmed in order, and
 * the list holds the whole sequence. The enum lookups show how unknown status codes map to error
 * values.
 */
package br.com.tortara.vendas.remoto;

import com.tortara.library.satisfaction.model.Category;
import com.tortara.library.satisfaction.views.contract.EvaluationContract;
import com.tortara.library.satisfaction.views.presenter.EvaluationPresenter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import br.com.evmevo.service.remoteapi.CargaDescargaEnum;
import br.com.evmevo.service.remoteapi.DescargaEnum;

import static org.junit.Assert.assertEquals;

/** Rules under the remote jobs: the NPS score and reason, the contingency app's status codes. */
public class RegrasRemotasTest {

    @Test
    public void umaNotaAte8PedeOMotivoEUmaNotaForaDe0A10NaoVale() {
        // Final so the anonymous View can add to it.
        final List<String> tela = new ArrayList<>();
        EvaluationPresenter presenter = new EvaluationPresenter(new EvaluationContract.View() {
            public void showQuestion(String question) { }
            public void showSurveyCategories() { tela.add("motivos"); }
            public void hideSurveyCategories() { tela.add("sem motivos"); }
            public void configSurveyCategoriesOptions(List<Category> categories) { }
            public void showLoading() { }
            public void hideLoading() { }
            public void showSuccessMessage() { tela.add("enviada"); }
            public void showInvalidScoreMessage() { tela.add("nota inválida"); }
            public void showInvalidCategoryMessage() { tela.add("falta o motivo"); }
        });

        // Score 8 shows the reasons; 9 hides them, so the cutoff lies between 8 and 9.
        presenter.onSelectScore(8);
        presenter.onSelectScore(9);
        // Score 8 confirmed without a category is refused for the missing reason.
        presenter.onConfirm(8, "", null);
        // -1 and 11 are both refused as invalid scores, even with a category present.
        presenter.onConfirm(-1, "", null);
        presenter.onConfirm(11, "", new Category("1", true, "Desempenho do aplicativo"));

        assertEquals("[motivos, sem motivos, falta o motivo, nota inválida, nota inválida]", tela.toString());
    }

    @Test
    public void umCodigoDeStatusDesconhecidoChegaComoErro() {
        // Code 0 maps to ERRO_INTERNET_CARGA and code 99 to ERRO_ENVIO_DESCARGA.
        assertEquals(CargaDescargaEnum.ERRO_INTERNET_CARGA, CargaDescargaEnum.getTipoByCode(0));
        assertEquals(DescargaEnum.ERRO_ENVIO_DESCARGA, DescargaEnum.getTipoByCode(99));
    }
}
