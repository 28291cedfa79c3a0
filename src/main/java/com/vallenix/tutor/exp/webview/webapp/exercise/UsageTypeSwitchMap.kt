package com.vallenix.tutor.exp.webview.webapp.exercise
