package com.solnedex.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ConvertToUTF8
{
    /**
     * Decodes the string's platform-default bytes as UTF-8 and builds the result, keeping
     * surrogate pairs for characters beyond the basic plane. A leading 0xFEFF is skipped. Any
     * exception stops decoding and returns whatever was built so far.
     */
    public final String readUTF8(String expodata) 
    {
        StringBuffer buffer = new StringBuffer(256);
        try  
        {
        	int[] surrogatePair = new int[2];
	    	InputStream is = new ByteArrayInputStream(expodata.getBytes());
	        for (int unicharCount=0; ; unicharCount++) 
	        {
	            // read one Unicode character.
	            int val = readStreamUTF8(is);
	            if (val == -1) 
	            	break;
	            if (val <= 0xffff)
	            {
	                // Unicode character is in BMP; add it as a single char.
	                if(unicharCount==0 && val==0xfeff)
	                	continue;
	 
	                buffer.append((char)val);
	            }
	            else
	            {
	                // Unicode character is outside BMP; add as a surrogate pair.
	                int high4 = ((val >> 16) & 0x1f) - 1;
	                int mid6 = (val >> 10) & 0x3f;
	                int low10 = val & 0x3ff;
	                surrogatePair[0] = 0xd800 | (high4<<6) | mid6;
	                surrogatePair[1] = 0xdc00 | low10;
	                buffer.append((char)surrogatePair[0]);
	                buffer.append((char)surrogatePair[1]);
	            }
	        }
	        is.close(); 
        }
        catch (Exception e)
        {
        }
        return new String(buffer);
    }


// Reads UTF-8 encoded bytes from the InputStream and combines them
//   into a single Unicode code point.

// If the function encounters the end of stream, it returns -1.



  private static final int readStreamUTF8(InputStream is) {

    int c = -1;

    if (is != null) {

      // current state

      boolean complete = false;

      int expecting    = 0;

      int utfval       = 0;




      // process the input stream and combine UTF-8 bytes to Unicode value

      while (!complete) {

        try {
        	int ch = is.read();

          if (ch == -1) {

            break;
          }



            // The bits of each continuation byte are shifted into place, counting down from the
            // highest remaining position.
            if (expecting > 0) {

              // all UTF-8 bytes after the first one must be of format 10xxxxxx

              if ( (ch & 0xc0) == 0x80) {

                expecting--;

                utfval |= ( (ch & 0x3f) << (6 * expecting));

                if (expecting == 0) {

                  c = utfval;

                  complete = true;
                }

              }

              else {

                // following UTF-8 byte didn't match the 10xxxxxx format

                // (reset the current state but continue processing the current byte)

                utfval    = 0;

                expecting = 0;

              }

            }

            // this is only possible at the beginning

            if (expecting == 0) {

              // for first byte we're done if its format is 0xxxxxx

              if ( (ch & 0x80) == 0) {

                // In case of US-ASCII everything is simple; return this byte

                c        = ch;

                complete = true;
              }

              else {

                // test the leading bits (110x, 1110, 11110) to see what to expect next

                if ( (ch & 0xe0) == 0xc0) {

                  expecting = 1;

                  utfval    = (ch & 0x1f) << 6;

                  // leading 110x means expecting one more byte that matches xx......

                }

                else if ( (ch & 0xf0) == 0xe0) {

                  expecting = 2;

                  utfval    = (ch & 0x0f) << 12;

                  // leading 1110 means expecting two more bytes that match xx......

                }

                else if ( (ch & 0xf8) == 0xf0) {

                  expecting = 3;

                  utfval    = (ch & 0x07) << 18;

                  // leading 11110 means expecting three more bytes that match xx......

                }

                else {

                  // this was not a valid leading byte, let it go and continue processing

                  utfval    = 0;

                  expecting = 0;

                }

              }

            }

        }
        catch (Exception e) {
          System.out.println(e.toString());
          break;
        }

      }

    }

    return c;

  }




}
