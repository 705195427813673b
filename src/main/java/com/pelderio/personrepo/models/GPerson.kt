package com.pelderio.personrepo.models

/**
 * The signed-in person, as the account backend sends it.
 */
class GPerson
