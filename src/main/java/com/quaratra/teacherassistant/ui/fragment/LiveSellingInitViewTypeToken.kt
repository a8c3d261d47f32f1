package com.quaratra.teacherassistant.ui.fragment

import com.google.gson.reflect.TypeToken
import com.quaratra.teacherassistant.javabean.HomenVideoBean

/**
 * 初始化视图 TypeToken
 */
class LiveSellingInitViewTypeToken : TypeToken<HomenVideoBean>()
