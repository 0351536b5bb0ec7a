package reflection

import com.google.gson.reflect.TypeToken

/**
 * Keeps a generic type available at runtime: a subclass fixes the type argument and its `type` is the
 * full parameterized type for Gson.
 */
abstract class TypeReference<T> : TypeToken<T>()
