package decoder

/**
 * The image styles' shared displayer: fades the loaded image in over the placeholder.
 */
class ImageDecoder : bi.c_2()
