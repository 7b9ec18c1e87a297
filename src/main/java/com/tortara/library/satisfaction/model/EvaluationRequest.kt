/*
 * Request body whose fields are all nullable and private, so Kotlin code can only set them through
 * the constructor while Gson still reads them by reflection.
 */
package com.tortara.library.satisfaction.model

import com.google.gson.annotations.SerializedName

data class EvaluationRequest(
    @field:SerializedName("unitCode") private val unitCode: String?,
    @field:SerializedName("createdDate") private val createdDate: String?,
    @field:SerializedName("score") private val score: Int?,
    @field:SerializedName("comments") private val comments: String?,
    @field:SerializedName("survey") private val survey: Int?,
    @field:SerializedName("user") private val user: String?,
    @field:SerializedName("system") private val system: String?
)
