// Stand-in for PictureSelector's PictureSelectionModel under its second shrunk name app.ui.click.s_2.
package app.ui.click

typealias s_2 = tg.s_2
