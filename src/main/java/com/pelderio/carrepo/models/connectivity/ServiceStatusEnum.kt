package com.pelderio.carrepo.models.connectivity

/**
 * State of the car's connected-services contract.
 */
enum class ServiceStatusEnum { ACTIVATED, PENDING, ENDED, CANCELLED }
