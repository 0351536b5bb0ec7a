// Stand-in for PictureSelector's PictureSelector entry under its second shrunk name app.ui.click.t_2.
package app.ui.click

typealias t_2 = tg.t_2
