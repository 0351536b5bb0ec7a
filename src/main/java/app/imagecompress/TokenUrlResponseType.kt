/*
 * Fixes ApiResult<TokenURL> as the BaseTypeToken type argument, which this subclass keeps in its
 * generic signature.
 */
package app.imagecompress

import app.json.BaseTypeToken
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.TokenURL

class TokenUrlResponseType : BaseTypeToken<ApiResult<TokenURL>>()
