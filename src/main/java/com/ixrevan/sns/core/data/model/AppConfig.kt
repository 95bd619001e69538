package com.ixrevan.sns.core.data.model

/** The SDK's settings the service gives for the flow: whether documents are read by the doc reader. */
class AppConfig(val isDocReaderEnabled: Boolean)
