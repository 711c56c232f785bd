package com.quavafen.callshow.bean

/** The SDK groups that [com.quavafen.callshow.application.part.SdkInitializer] sets going. */
enum class SdkType {
    Alive, Noya, Scene, Wake
}
