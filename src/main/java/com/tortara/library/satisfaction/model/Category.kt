/*
 * Gson-mapped category record holding an id, an active flag and a name.
 */
package com.tortara.library.satisfaction.model

import com.google.gson.annotations.SerializedName

data class Category(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("active") val active: Boolean,
    @field:SerializedName("name") val name: String
)
