/*
 * Draws an SWT view of a PDU as a horizontal eight-byte frame, with the PDU's bytes shaded from
 * the right edge, a tick and start-bit label for each included signal, and an optional bar for one
 * selected signal. selectionChanged is the entry point for data: it stores the selected PDU, or a
 * signal position and its owning PDU, in the two fields and asks the composite to redraw. The
 * redraw then calls paint, which reads those fields. paint draws nothing but a blank area until a
 * PDU has been stored.
 */
package ViewScript;

import autosar21.system.pdustructure.PDUType;
import autosar21.system.pdustructure.SignalPosition;

import com.geensys.ecl.pluglet.scripting.context.ViewScriptContext;
import com.geensys.ecl.pluglet.scripting.iscript.IViewScript;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;

public class TramesGraphiques implements IViewScript {

	/**
	 * The PDU being drawn; it is set either directly or from the selected signal position's
	 * getPDUType.
	 */
	PDUType selection = null;
	/**
	 * The signal position to highlight; it is null when a PDU itself was selected.
	 */
	SignalPosition sp = null;

	@Override
	public void initialize(ViewScriptContext sc) {
		sc.setLabel("Frames displaying");
	    sc.setAccelerator(SWT.CTRL|SWT.ALT|'t');
		sc.setViewID("trameView");
	}

	@Override
	public void release(ViewScriptContext sc) {
	}

	@Override
	public boolean isActivable(ViewScriptContext sc) {
		// The view is offered when the selection is a PDU or a signal position, which are the two
		// types selectionChanged handles.
		if(sc.selectionMatches(PDUType.class) ||
		   sc.selectionMatches(SignalPosition.class))
			return true;
		else 
			return false;
	}
	
	@Override
	public boolean run(ViewScriptContext sc) {
		return false;
	}

	// pas de label dans la view
	public void createControl(ViewScriptContext uis) {
		uis.getComposite().getParent().layout(true);
	}

	int i = 0;

	public void paint(ViewScriptContext uis) {

		GC gc = uis.getEvent().gc;
		Rectangle r = uis.getComposite().getClientArea();

		// This is the pixel width of the full frame, with a 20-pixel margin on each side, because
		// every shape starts at x=20. For example, a client width of 670 gives 630, and one byte
		// is then 8*630/63 = 80 pixels.
		int widthEightFrames = r.width-40; 
		
		// With nothing selected, the whole client area is filled with the current background,
		// which clears any earlier drawing.
		if(selection == null) {
			gc.fillRectangle(r);
			return;
		}

		Color bg = gc.getBackground();

		gc.setBackground(new Color(null, 100, 255, 200));
		gc.setBackground(bg);

		gc.fillRectangle(20, 60, widthEightFrames, 50);
		gc.setBackground(bg);
		gc.setForeground(new Color(null, 100, 50, 150));

		Font f = new Font(uis.getComposite().getShell().getDisplay(), "Tahoma", 10, SWT.NORMAL);
		gc.setFont(f);
		gc.drawString(selection.getShortName(), 10, 10);
		
	
		gc.setLineWidth(2);
		gc.drawRectangle(20, 60, widthEightFrames, 50);		
		f.dispose();
		f = new Font(uis.getComposite().getShell().getDisplay(), "Tahoma", 9, SWT.NORMAL);
		gc.setFont(f);

		int pduWidth =0;
		if(selection!=null) {
			gc.setBackground(new Color(null, 100, 255, 200));

			// The PDU is right-aligned inside the frame. For example, with length 3 and width 630,
			// pduWidth = 8*3*630/63 = 240, so it spans x=410 to 650.
			pduWidth = 8* selection.getPDULength().intValue()*widthEightFrames/63;
			gc.fillRectangle(20+widthEightFrames-pduWidth, 60,  pduWidth, 50);
			gc.drawRectangle(20+widthEightFrames-pduWidth, 60,  pduWidth, 50);
			int octets = 0;

			// The nested rectangles share the frame's right edge and grow by one byte each time,
			// which draws the byte dividers. At i=0 the rectangle has zero width.
			for(int i=0; i<8; i++) {
				octets = 8*i*widthEightFrames/63;
				gc.drawRectangle(20+widthEightFrames-octets, 60,  octets, 50);
			}

			// Byte numbers run from left to right. With length 3, i=3 writes "Byte 0" at x=420 and
			// i=1 writes "Byte 2" at x=580, just below the frame.
			for(int i=selection.getPDULength().intValue(); i>0; i--) {
				octets = 8*i*widthEightFrames/63;
				gc.drawRectangle(20+widthEightFrames-octets, 60,  octets, 50);

				gc.setBackground(bg);
				gc.drawString("Byte "+(selection.getPDULength().intValue()-i), 20+widthEightFrames-octets+10, 110+3);
	
			}
		}

		gc.setBackground(bg);
		gc.setForeground(new Color(null, 200, 127, 127));
			
		// affichagage des inclusions de signaux dans la trame
		int bitWidth = widthEightFrames/63;

		for(SignalPosition is : selection.getIncludedSignals())
		{
			// This places a tick by its start bit counted from the right edge, using integer
			// division. For example, 630/64 = 9, so start 8 gives 630-72+20 = 578, and the line is
			// drawn at 578-10 = 568.
			int posGraph = widthEightFrames-(widthEightFrames/64)*is.getStartPosition().intValue() + 20;
			
			gc.drawLine(posGraph-bitWidth, 55, posGraph-bitWidth, 110);
			gc.drawString(""+is.getStartPosition(), posGraph-bitWidth, 35);
		}

		// affichagage du signale sélectionne
		
		if(sp!=null) {
			gc.setBackground(new Color(null, 200, 0, 127));
			// The bar is filled rightward from its start-bit x. For example, with start 8 the bar
			// begins at 630-80+20-10 = 560, and a signal length of 8 gives a width of 8*630/64 =
			// 78.
			int posGraph = widthEightFrames-(widthEightFrames/63)*sp.getStartPosition().intValue() + 20;
			int signeWidth = sp.getSystemSignal().getSignalLength().intValue()*widthEightFrames/64;
			System.out.println("StatPosition = "+sp.getSystemSignal().getShortName()+" = "+sp.getStartPosition());
			gc.fillRectangle(posGraph-bitWidth, 60, signeWidth , 50);
			gc.drawString(sp.getShortName(), 10, 110+17);
		}

		
		// This releases the second, 9-point font. The first font was released before the second
		// was created.
		f.dispose();
	}

	int j=0;

	public void selectionChanged(ViewScriptContext uis) {
		Object sel = uis.getSelection();
		j++;
		
		// Both fields are cleared first, so a selection of any other type leaves paint with
		// nothing to draw.
		selection = null;
		sp=null;

		if(sel instanceof PDUType) {
				selection = (PDUType) sel;
		}
			
		if(sel instanceof SignalPosition) {
			sp = ((SignalPosition)sel);
			selection = sp.getPDUType();
			System.out.println("selection="+selection);
		}
		
		// This only queues a repaint, and the fields set above are what paint reads.
		uis.getComposite().redraw();

	}

}
