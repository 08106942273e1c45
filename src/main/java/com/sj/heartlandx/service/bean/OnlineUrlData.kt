/*
 * Holds optional page links for agreements, customer service, user center and a tab; each field is
 * nullable and defaults to null.
 */
package com.sj.heartlandx.service.bean

data class OnlineUrlData(
        val user_agreement_url: String? = null,
        val private_agreement_url: String? = null,
        val private_collect_agreement_url: String? = null,
        val third_agreement_url: String? = null,
        val customer_service_url: String? = null,
        val user_center_url: String? = null,
        val constellation_tab_url: String? = null
)
