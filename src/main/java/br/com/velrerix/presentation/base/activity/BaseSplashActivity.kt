package br.com.velrerix.presentation.base.activity

/** The app's entry screen; the playback notification opens it. */
open class BaseSplashActivity : BaseActivity()
