package com.accenture.myrenault.features.characteristics

import unnamed.BaseActivity

/**
 * Opened from the car status; its own job comes later.
 */
class CharacteristicsActivity : BaseActivity()
