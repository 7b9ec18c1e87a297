/*
 * Shows one feedback item and reports reads and usefulness back to the survey service. onViewReady
 * builds the service for the set environment, shows the feedback text (empty when null) and at
 * once marks it viewed, so environment and feedback must be assigned first. Responses and errors
 * are only logged.
 */
package com.tortara.library.satisfaction.views.presenter

import com.tortara.library.satisfaction.model.Feedback
import com.tortara.library.satisfaction.model.SatisfactionData
import com.tortara.library.satisfaction.repository.RetrofitInitializer
import com.tortara.library.satisfaction.repository.services.SurveyService
import com.tortara.library.satisfaction.views.contract.FeedbackContract
import com.tortara.library.satisfaction.views.view.Satisfaction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import timber.log.Timber

class FeedbackPresenter(val view: FeedbackContract.View) : FeedbackContract.Presenter {
    private lateinit var surveyService: SurveyService
    lateinit var satisfactionData: SatisfactionData
    lateinit var environment: Satisfaction.ENVIRONMENT
    lateinit var feedback: Feedback

    override fun onViewReady() {
        val retrofit = RetrofitInitializer(environment)
        surveyService = retrofit.surveyService()
        view.showFeedBack(feedback.feedback.orEmpty())
        // Marks the item checked as soon as it is displayed, before any usefulness answer.
        sendViewedFeedback(true)
    }

    override fun sendViewedFeedback(checkFeedback: Boolean) {
        // A null id is sent as an empty string rather than skipping the request.
        surveyService.sendViewedFeedback(feedback.id.orEmpty(), checkFeedback)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: Response<String> ->
                    Timber.d(response.toString()) },
                        { error: Throwable? -> Timber.e(error) })

    }

    override fun sendUsefulFeedback(useful: Boolean, checkFeedback: Boolean) {
        // The argument order differs from this method's own: checkFeedback goes second and useful
        // third in the service call.
        surveyService.sendUsefulFeedback(feedback.id.orEmpty(), checkFeedback, useful)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: Response<String> ->
                    Timber.d(response.toString()) },
                        { error: Throwable? -> Timber.e(error) })

    }

}
