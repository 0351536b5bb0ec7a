/*
 * Empty ARouter IProvider marker; INetworkApi extends it to declare network calls.
 */
package com.dalnevia.parent.service.arouter

import com.alibaba.android.arouter.facade.template.IProvider

interface ServerApi : IProvider
