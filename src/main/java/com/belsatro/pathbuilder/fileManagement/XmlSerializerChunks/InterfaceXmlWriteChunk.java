/*
 * Contract for a unit that writes part of the XML output from DataControl; serializer IOExceptions
 * propagate to the caller.
 */
package com.belsatro.pathbuilder.fileManagement.XmlSerializerChunks;

import com.belsatro.pathbuilder.DataControl;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

public interface InterfaceXmlWriteChunk {
    void write(XmlSerializer xmlSerializer, DataControl dataControl) throws IOException;
}
