package com.accenture.myrenault.features.remotelockunlock

import unnamed.BaseActivity

/**
 * Opened from the car status; its own job comes later.
 */
class RemoteLockUnlockActivity : BaseActivity()
