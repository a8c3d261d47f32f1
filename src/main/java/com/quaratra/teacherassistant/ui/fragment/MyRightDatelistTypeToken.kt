/*
 * Captures the generic type List<MyVideoBean> through Guava's TypeToken.
 */
package com.quaratra.teacherassistant.ui.fragment

import com.google.common.reflect.TypeToken
import com.quaratra.teacherassistant.javabean.MyVideoBean

class MyRightDatelistTypeToken : TypeToken<List<MyVideoBean>>()
