// Stand-in for the Firebase Sessions event logger (an internal of the served firebase-sessions jar
// under its short name): com.google.firebase.crashlytics.internal.common.v_2 (kind 4) only checks
// the transformer's owner is one.
package com.google.firebase.sessions

class j
