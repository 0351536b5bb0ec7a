package picker

/**
 * Where a picture pick starts from: the fragment or activity that gets the result.
 */
class PictureSource(host: Any) : tg.t_2(host)
