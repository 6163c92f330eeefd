/*
 * A div node whose content is a DivImage holding the image url expression.
 */
package app.div

class ImageDiv(val value: DivImage) : Div()
