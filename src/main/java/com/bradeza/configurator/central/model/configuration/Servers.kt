package com.bradeza.configurator.central.model.configuration

/**
 * Each target may be null; Konfig falls back to the valid target when the prod one is null.
 */
data class Servers(
    val gigyaProd: TargetApi?,
    val gigyaValid: TargetApi?,
    val wiredProd: TargetApi?,
    val wiredValid: TargetApi?)
