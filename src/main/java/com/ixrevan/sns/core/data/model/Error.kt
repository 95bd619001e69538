package com.ixrevan.sns.core.data.model

import java.io.Serializable

/** An error a verification screen shows. */
abstract class Error : Serializable
