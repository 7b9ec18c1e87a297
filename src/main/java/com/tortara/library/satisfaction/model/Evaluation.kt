/*
 * Carries one evaluation as Gson maps it: a required integer score and survey type, plus optional
 * user, system, category and comment strings.
 */
package com.tortara.library.satisfaction.model

import com.google.gson.annotations.SerializedName

/**
 * unitCode and group default to null, so callers may omit them, and Gson by default writes no key
 * for a null field.
 */
data class Evaluation(
    @field:SerializedName("user") val user: String?,
    @field:SerializedName("score") val score: Int,
    @field:SerializedName("surveyType") val surveyType: Int,
    @field:SerializedName("systemId") val systemId: String?,
    @field:SerializedName("categoryId") val categoryId: String?,
    @field:SerializedName("comments") val comments: String?,
    @field:SerializedName("unitCode") val unitCode: String? = null,
    @field:SerializedName("group") val group: String? = null
)
