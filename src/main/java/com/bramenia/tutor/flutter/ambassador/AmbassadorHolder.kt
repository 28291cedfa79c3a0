package com.bramenia.tutor.flutter.ambassador

import io.a.a.a.a_2

val Ambassador: AmbassadorDelegate? by lazy {
    a_2.a(AmbassadorDelegate::class.java)
}
