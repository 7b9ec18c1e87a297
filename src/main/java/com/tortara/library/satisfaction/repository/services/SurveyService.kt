/*
 * Declares the Retrofit endpoints for the satisfaction survey: fetching feedback, marking feedback
 * viewed or useful, querying the question check for a user and system, listing categories and
 * posting an evaluation. Each call returns an RxJava Observable around the raw Response, so
 * callers pick their own schedulers and must test isSuccessful themselves.
 */
package com.tortara.library.satisfaction.repository.services

import com.tortara.library.satisfaction.model.Category
import com.tortara.library.satisfaction.model.Evaluation
import com.tortara.library.satisfaction.model.Feedback
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query

interface SurveyService {

    @GET("/api/survey/feedback")
    fun getFeedback(@Query("user") user: String?, @Query("systemId") system: String?): Observable<Response<List<Feedback>>>

    /**
     * Both PATCH methods target the same path; the useful variant differs only by adding the
     * usefulFeedback query parameter.
     */
    @PATCH("/api/survey/checkfeedback")
    fun sendViewedFeedback(@Query("id") id: String, @Query("checkFeedback") checkFeedback: Boolean): Observable<Response<String>>

    @PATCH("/api/survey/checkfeedback")
    fun sendUsefulFeedback(@Query("id") id: String, @Query("checkFeedback") checkFeedback: Boolean, @Query("usefulFeedback") usefulFeedback: Boolean): Observable<Response<String>>

    /**
     * Both parameters are nullable, so Retrofit may send the request without them.
     */
    @GET("/api/question/check")
    fun requestSurvey(@Query("user") user: String?,
                      @Query("systemId") systemId: String?): Observable<Response<String?>>

    @GET("/api/surveycategory")
    fun getSurveyCategories(): Observable<Response<List<Category>>>

    @POST("/api/survey/create")
    fun sendEvaluation(@Body evaluation: Evaluation?): Observable<Response<String?>>

}
