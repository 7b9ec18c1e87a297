/*
 * Starts the satisfaction flow for one user and system. requestSurvey asks the service for a
 * question and opens EvaluationActivity with it; when no question comes back, getFeedback fetches
 * a feedback list and opens FeedbackActivity with its first entry. Both requests run on the io
 * scheduler and deliver results on the main thread, so activities are started from the main
 * thread. Failures are only logged and unsuccessful responses do nothing. The chosen ENVIRONMENT
 * configures RetrofitInitializer and is passed on to whichever activity opens.
 */
package com.tortara.library.satisfaction.views.view

import android.content.Context
import android.content.Intent
import com.tortara.library.satisfaction.model.Feedback
import com.tortara.library.satisfaction.model.SatisfactionData
import com.tortara.library.satisfaction.repository.RetrofitInitializer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

object Satisfaction {

    private val TAG = "NPS_Satisfaction.kt"

    /**
     * This value is passed to activities as a Serializable extra, and FeedbackActivity reads it
     * back by casting.
     */
    enum class ENVIRONMENT {
        PRODUCTION_ENVIRONMENT, HOMOLOG_ENVIRONMENT
    }

    fun requestSurvey(context: Context,
                      satisfactionData: SatisfactionData,
                      env: ENVIRONMENT = ENVIRONMENT.PRODUCTION_ENVIRONMENT) {
        Timber.i("Dados do init: $satisfactionData")
        val user = satisfactionData.user
        val systemId = satisfactionData.systemId
        // A new RetrofitInitializer is built on each call for the given environment.
        val retrofit = RetrofitInitializer(env).surveyService().requestSurvey(user, systemId)
        retrofit.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ response ->
            Timber.d(response.toString())
            if(response.isSuccessful){
                val question = response.body()
                // A null or empty body means there is no pending question, so the feedback request
                // runs instead.
                if(question == null || question.isEmpty()){
                    getFeedback(context, satisfactionData, env)
                } else {
                    showEvaluationActivity(context, satisfactionData, question, env)
                }
            }
        }, { throwable ->
            Timber.e(throwable)
        })
    }

    internal fun showEvaluationActivity(context: Context, satisfactionData: SatisfactionData, surveyQuestion: String?,
                                                env: ENVIRONMENT = ENVIRONMENT.PRODUCTION_ENVIRONMENT) {
        val intent = Intent(context, EvaluationActivity::class.java)
        // The keys here are written as literals, whereas showFeedbackActivity uses
        // FeedbackActivity's constants.
        intent.putExtra("SATISFACTION_DATA", satisfactionData)
        intent.putExtra("QUESITON", surveyQuestion)
        intent.putExtra("ENVIRONMENT", env)
        context.startActivity(intent)
    }

    internal fun showFeedbackActivity(context: Context, satisfactionData: SatisfactionData, feedback: Feedback,
                                            env: ENVIRONMENT = ENVIRONMENT.PRODUCTION_ENVIRONMENT) {
        val intent = Intent(context, FeedbackActivity::class.java)
        intent.putExtra(FeedbackActivity.SATISFACTION_DATA, satisfactionData)
        intent.putExtra(FeedbackActivity.FEEDBACK, feedback)
        intent.putExtra(FeedbackActivity.ENVIRONMENT, env)
        context.startActivity(intent)
    }

    private fun getFeedback(context: Context, satisfactionData: SatisfactionData,
                                    env: ENVIRONMENT = ENVIRONMENT.PRODUCTION_ENVIRONMENT) {
        val retrofit = RetrofitInitializer(env).surveyService().getFeedback(satisfactionData.user, satisfactionData.systemId)
        retrofit.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ response ->
            if(response.isSuccessful) {
                val feedbackList = response.body()
                // Only the first entry is used, and an empty list opens nothing.
                if (feedbackList!!.size > 0) {
                    val feedback = feedbackList[0].feedback
                    // A null or empty feedback text also skips the screen.
                    if (feedback != null && feedback.isNotEmpty()) {
                        showFeedbackActivity(context, satisfactionData, feedbackList[0], env)
                    }
                }
            }
        }, {throwable ->
            Timber.e(throwable)
        })
    }

}
