// Stand-in for the Unity Ads initialization listener type (the SDK is not served): androidx.activity.n_2
// (kind 6) only passes one on to SdkProperties.
package com.unity3d.ads

interface InitializationListener
