// Stand-in for OkGo's com.lzy.okgo.model.Progress: the same class as its shrunk name kd.c_2.
package com.lzy.okgo.model

typealias Progress = kd.c_2
