/*
 * Builds one Retrofit instance per initializer, choosing the base address from the environment,
 * with Gson for bodies and an RxJava 2 adapter so service methods can return Rx types.
 */
package com.tortara.library.satisfaction.repository

import com.tortara.library.satisfaction.repository.services.SurveyService
import com.tortara.library.satisfaction.views.view.Satisfaction
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the survey API client for the given environment.
 */
class RetrofitInitializer(environment: Satisfaction.ENVIRONMENT) {

    companion object {
        // Endereços do serviço de pesquisa por ambiente (configuração)
        const val PRODUCTION_URL = "http://127.0.0.1:8086/"
        const val HOMOLOG_URL = "http://127.0.0.1:8086/"
    }

    /**
     * Any environment other than HOMOLOG_ENVIRONMENT gets PRODUCTION_URL; Retrofit rejects a base
     * URL that does not end in a slash.
     */
    private val retrofit = Retrofit.Builder()
            .baseUrl(if (environment == Satisfaction.ENVIRONMENT.HOMOLOG_ENVIRONMENT) HOMOLOG_URL else PRODUCTION_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    fun surveyService(): SurveyService = retrofit.create(SurveyService::class.java)
}
