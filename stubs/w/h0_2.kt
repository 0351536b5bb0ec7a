// Stand-in for CameraX's Config (shrunk name w.h0_2).
package w

interface h0_2
