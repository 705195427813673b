package com.accenture.myrenault.activities

import unnamed.BaseActivity

/**
 * Opened from the car status; its own job comes later.
 */
class EcoAdvicesActivity : BaseActivity()
