/*
 * Two evaluation kinds, NPS and SATISFACTION; their order fixes each ordinal.
 */
package com.tortara.library.satisfaction.model

enum class EvaluationType {
    NPS,
    SATISFACTION
}
