/*
 * Collects one survey answer and hands every user action to EvaluationPresenter, which calls back
 * through EvaluationContract.View to fill the question and categories, toggle the loading state
 * and report results. onCreate copies the three intent extras into the presenter before calling
 * onViewReady, so the presenter has its data before it drives the view. The score, comments and
 * spinner choice are read only when Confirm is pressed.
 */
package com.tortara.library.satisfaction.views.view

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import com.tortara.library.satisfaction.R
import com.tortara.library.satisfaction.model.Category
import com.tortara.library.satisfaction.model.SatisfactionData
import com.tortara.library.satisfaction.views.contract.EvaluationContract
import com.tortara.library.satisfaction.views.presenter.EvaluationPresenter

/**
 * NPS question screen: a score from 0 to 10, a category when the score is below 9, and optional
 * comments.
 */
class EvaluationActivity : BaseActivity(), EvaluationContract.View {

    // Extra keys written by Satisfaction.showEvaluationActivity ("QUESITON" is spelled as it writes it).
    companion object {
        const val SATISFACTION_DATA = "SATISFACTION_DATA"
        const val QUESTION = "QUESITON"
        const val ENVIRONMENT = "ENVIRONMENT"
    }

    /**
     * Assigned in onCreate after super.onCreate, which has already run initListeners; the
     * listeners only touch it when the user acts, so it is set by then.
     */
    private lateinit var presenter: EvaluationPresenter
    // -1 until a score is chosen, so confirming without one shows the invalid score message.
    private var score: Int = -1
    /**
     * Replaced by configSurveyCategoriesOptions; selectedCategory indexes it one below the spinner
     * position.
     */
    private var categories: List<Category?> = ArrayList()

    private val txtQuestion by lazy { findViewById<TextView>(R.id.txtQuestion)!! }
    private val rgScore by lazy { findViewById<RadioGroup>(R.id.rgScore)!! }
    private val spCategory by lazy { findViewById<Spinner>(R.id.spCategory)!! }
    private val edtComments by lazy { findViewById<EditText>(R.id.edtComments)!! }
    private val btConfirm by lazy { findViewById<Button>(R.id.btConfirm)!! }
    private val btCancel by lazy { findViewById<Button>(R.id.btCancel)!! }
    private val layoutEvaluation by lazy { findViewById<View>(R.id.layoutEvaluation)!! }
    private val progressLoading by lazy { findViewById<ProgressBar>(R.id.progressLoading)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = getString(R.string.satisfaction_research)
        presenter = EvaluationPresenter(this)

        // A missing extra throws here: the !! calls fail for the data and question, and the cast
        // fails for the environment.
        presenter.satisfactionData = intent.getParcelableExtra<SatisfactionData>(SATISFACTION_DATA)!!
        presenter.question = intent.getStringExtra(QUESTION)!!
        presenter.environment = intent.getSerializableExtra(ENVIRONMENT) as Satisfaction.ENVIRONMENT

        presenter.onViewReady()
    }

    override fun getLayoutId(): Int = R.layout.evaluation_activity

    override fun initListeners() {
        // Eleven buttons, 0 through 10, each tagged with its number; the check listener reads the
        // tag, not the view id, to get the score.
        for (nota in 0..10) {
            val radioButton = RadioButton(this)
            radioButton.text = nota.toString()
            radioButton.tag = nota
            rgScore.addView(radioButton)
        }
        rgScore.setOnCheckedChangeListener { group, checkedId ->
            score = group.findViewById<View>(checkedId)!!.tag as Int
            presenter.onSelectScore(score)
        }

        btConfirm.setOnClickListener {
            // Passes -1 when no score is picked, the typed comments, and null for the prompt
            // entry; the presenter decides which message to show.
            presenter.onConfirm(score, edtComments.text.toString(), selectedCategory())
        }

        btCancel.setOnClickListener {
            presenter.onCancel(this)
        }
    }

    // The first spinner entry is the prompt, so position 0 means no category.
    private fun selectedCategory(): Category? {
        val position = spCategory.selectedItemPosition
        // Example: position 2 gives categories[1].
        return if (position > 0) categories[position - 1] else null
    }

    override fun showQuestion(question: String?) {
        txtQuestion.text = question
    }

    override fun showSurveyCategories() {
        spCategory.visibility = View.VISIBLE
    }

    override fun hideSurveyCategories() {
        spCategory.visibility = View.GONE
    }

    override fun configSurveyCategoriesOptions(categories: List<Category?>) {
        this.categories = categories
        val names = ArrayList<String>()
        names.add(getString(R.string.satisfaction_category))
        for (category in categories) {
            // A null category is still listed, as an empty name, so spinner positions stay aligned
            // with the list.
            names.add(category?.name.orEmpty())
        }
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, names)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spCategory.adapter = adapter
    }

    override fun showLoading() {
        progressLoading.visibility = View.VISIBLE
        // The form is hidden while loading, so Confirm cannot be pressed then.
        layoutEvaluation.visibility = View.GONE
    }

    override fun hideLoading() {
        progressLoading.visibility = View.GONE
        layoutEvaluation.visibility = View.VISIBLE
    }

    override fun showSuccessMessage() {
        Toast.makeText(this, R.string.satisfaction_success, Toast.LENGTH_LONG).show()
        // After the success toast, finish closes the screen; the toast stays up after it.
        finish()
    }

    override fun showInvalidScoreMessage() {
        Toast.makeText(this, R.string.satisfaction_invalid_score, Toast.LENGTH_SHORT).show()
    }

    override fun showInvalidCategoryMessage() {
        Toast.makeText(this, R.string.satisfaction_invalid_category, Toast.LENGTH_SHORT).show()
    }
}
