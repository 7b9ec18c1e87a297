/*
 * Defines the view and presenter roles for the score evaluation screen: the presenter handles
 * ready, score, confirm and cancel events and drives the view's loading, category list and message
 * states.
 */
package com.tortara.library.satisfaction.views.contract

import android.app.Activity
import com.tortara.library.satisfaction.model.Category

interface EvaluationContract {

    interface View {
        fun showQuestion(question: String?)

        fun showSurveyCategories()

        fun hideSurveyCategories()

        fun configSurveyCategoriesOptions(categories: List<Category?>)

        fun showLoading()

        fun hideLoading()

        fun showSuccessMessage()

        fun showInvalidScoreMessage()

        fun showInvalidCategoryMessage()

    }

    interface Presenter {

        fun onViewReady()

        fun onSelectScore(score: Int)

        /**
         * The category may be null; the shown presenter rejects null only for scores below 9.
         */
        fun onConfirm(score: Int, comments: String?, category: Category?)

        fun onCancel(activity: Activity)

    }

}
