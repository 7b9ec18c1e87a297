/*
 * Drives the score evaluation screen. onViewReady builds the survey service for the configured
 * environment and loads categories; onConfirm then checks the score and category and posts an
 * Evaluation. The lateinit fields satisfactionData, environment and question must be set before
 * onViewReady or onConfirm runs, or reading them throws. Responses arrive on the main thread, and
 * failures are only logged, so the view shows no error for network problems.
 */
package com.tortara.library.satisfaction.views.presenter

import android.app.Activity
import com.tortara.library.satisfaction.model.Category
import com.tortara.library.satisfaction.model.Evaluation
import com.tortara.library.satisfaction.model.EvaluationType
import com.tortara.library.satisfaction.model.SatisfactionData
import com.tortara.library.satisfaction.repository.RetrofitInitializer
import com.tortara.library.satisfaction.repository.services.SurveyService
import com.tortara.library.satisfaction.views.contract.EvaluationContract
import com.tortara.library.satisfaction.views.view.Satisfaction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import timber.log.Timber

class EvaluationPresenter(val view: EvaluationContract.View) : EvaluationContract.Presenter {

    private lateinit var surveyService: SurveyService
    private var categories: List<Category> = ArrayList()
    lateinit var satisfactionData: SatisfactionData
    lateinit var environment: Satisfaction.ENVIRONMENT
    lateinit var question: String

    /**
     * surveyService is created only here, so this must run before onConfirm or
     * loadSurveyCategories, which read the lateinit field.
     */
    override fun onViewReady() {
        val retrofit = RetrofitInitializer(environment)
        surveyService = retrofit.surveyService()
        view.showLoading()
        loadSurveyCategories()
    }

    fun loadSurveyCategories() {
        surveyService.getSurveyCategories()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: Response<List<Category>> ->
                    Timber.d(response.toString())
                    if (response.isSuccessful) {
                        response.body()?.let {
                            categories = it
                            view.configSurveyCategoriesOptions(it)
                            // Categories are configured but stay hidden until onSelectScore
                            // reports a score below 9.
                            view.hideSurveyCategories()
                        }
                    }
                    // Runs after any response, successful or not, so the question shows and
                    // loading ends even when no categories arrived; a thrown error goes only to
                    // the log branch, leaving loading visible.
                    view.showQuestion(question)
                    view.hideLoading()
                }, { error: Throwable? -> Timber.e(error) })
    }

    override fun onSelectScore(score: Int) {
        // For example, a score of 8 shows the category list and a score of 9 hides it.
        if (isDetrator(score)) {
            view.showSurveyCategories()
        } else {
            view.hideSurveyCategories()
        }
    }

    override fun onConfirm(score: Int, comments: String?, category: Category?) {
        if (!isScoreValid(score)) {
            view.showInvalidScoreMessage()
            return
        }
        // A score of 8 with no category stops here, while 9 or 10 may be sent without one.
        if (isDetrator(score) && category == null) {
            view.showInvalidCategoryMessage()
            return
        }
        // The type is sent as the NPS enum ordinal, and the category id is null when no category
        // was chosen.
        val evaluation = Evaluation(
                satisfactionData.user,
                score,
                EvaluationType.NPS.ordinal,
                satisfactionData.systemId,
                category?.id,
                comments,
                satisfactionData.unitCode,
                satisfactionData.group
        )
        surveyService.sendEvaluation(evaluation).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: Response<String?> ->
                    Timber.d(response.toString())
                    if (response.isSuccessful) {
                        view.showSuccessMessage()
                    }
                }, { error: Throwable? -> Timber.e(error) })
    }

    override fun onCancel(activity: Activity) {
        activity.finish()
    }

    private fun isScoreValid(score: Int): Boolean {
        return score in 0..10
    }

    fun isDetrator(score: Int): Boolean {
        // Scores 0 through 8 count as detractors; values below 0 also pass, but onConfirm checks
        // the 0..10 range first.
        return score < 9
    }

}
